package bagmapper

import com.valvirex.bronga.presentation.home.buy.bag.model.MyBagUIContentsModel

/** Turns the bag's domain data into the rows the bag screen lists. */
fun interface DataMapper<T> {
    suspend fun map(data: T): MyBagUIContentsModel
}
