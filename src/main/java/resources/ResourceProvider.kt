package resources

/** The current brand, which names the brand's resources (its code and name). */
typealias ResourceProvider = brand2.Brand
