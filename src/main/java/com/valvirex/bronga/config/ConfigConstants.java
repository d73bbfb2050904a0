/*
 * Final class that declares no fields, constructors or methods.
 */
package com.valvirex.bronga.config;

public final class ConfigConstants {

}
