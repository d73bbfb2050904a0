package shop

/** The shop screen's remote data, read through the shop API. */
class RemoteDataSource(private val api: ShopApi)
