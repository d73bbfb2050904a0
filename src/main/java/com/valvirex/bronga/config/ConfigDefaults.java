/*
 * Declares no fields, constructors or methods; being final, nothing extends it.
 */
package com.valvirex.bronga.config;

public final class ConfigDefaults {

}
