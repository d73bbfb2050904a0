package app.pricing

import com.valvirex.bronga.domain.home.browse.search.model.ProductListModel
import ft.d_2
import lt.f_2
import lt.j_2
import lt.t_2
import lt.u_2

/**
 * Both methods call the same search path. The paged one only adds limit and page query values.
 * Headers and query maps are supplied fresh by each caller.
 */
interface ProductsApiService {
    @f_2("ux/mobile/v1/products/search")
    fun getPagedProductsByParams(
        @u_2 queryParameters: Map<String, String>,
        @t_2("limit") loadSize: Int,
        @t_2("page") pageNumber: Int,
        @j_2 headers: Map<String, String>
    ): d_2<ProductListModel>

    @f_2("ux/mobile/v1/products/search")
    fun getProductsByParams(
        @u_2 queryParameters: Map<String, String>,
        @j_2 headers: Map<String, String>
    ): d_2<ProductListModel>
}
