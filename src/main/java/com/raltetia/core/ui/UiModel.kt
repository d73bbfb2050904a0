package com.raltetia.core.ui

/**
 * Marks a model the SDK's screens show.
 */
interface UiModel
