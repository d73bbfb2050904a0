package shop

/** The shop screen's data from its remote source. */
class ShopRepository(private val remoteDataSource: RemoteDataSource)
