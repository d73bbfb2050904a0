/*
 * Wraps a single CustomMessage in an immutable holder object.
 */
package error.handler

import messaging.CustomMessage

class CustomMessageHolder(
    val messageCustomHandler: CustomMessage
)
