/*
 * Lets session code name contracts.SessionServiceManager without importing it.
 */
package session

typealias SessionServiceManager = contracts.SessionServiceManager
