package shop

/** The shop screen's endpoints (Retrofit). */
interface ShopApi
