/*
 * Re-exports storage.SecurePreferences under the security package.
 */
package security

typealias SecurePreferences = storage.SecurePreferences
