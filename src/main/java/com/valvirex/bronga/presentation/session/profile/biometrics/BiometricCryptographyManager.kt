package com.valvirex.bronga.presentation.session.profile.biometrics

/** What the session holders hand out for biometric sign-in; no caller uses a member of it yet. */
interface BiometricCryptographyManager
