package com.garnora.granifysdk.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The test group a session is matched into (e.g. control or treatment).
 */
@Serializable
data class MatchingGroup(@SerialName("group_id") val groupId: Int, val name: String? = null)
