package theme

import androidx.compose.ui.unit.dp

// Fixed sizes named by their value in dp.
val Size1 = 1.dp
val Size2 = 2.dp
val Size4 = 4.dp
val Size30 = 30.dp
val Size32 = 32.dp
