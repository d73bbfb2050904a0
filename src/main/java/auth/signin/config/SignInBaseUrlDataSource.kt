package auth.signin.config

/**
 * Interfaces para fuentes de datos de configuración de SignIn.
 * Cada interfaz representa un único origen de datos.
 * 
 * Cada data source proporciona un solo valor de configuración:
 * - SignInBaseUrlDataSource: URL base del servicio de SignIn
 * - SignInRedirectUriDataSource: URI de redirección para OAuth
 * - SignInClientIdDataSource: ID del cliente para autenticación
 * - SignInProductDataSource: Producto asociado
 * - SignInScopesDataSource: Scopes de autorización (actual y por defecto)
 */
interface SignInBaseUrlDataSource {
    /** URL base del servicio de SignIn */
    val baseUrl: String
}
