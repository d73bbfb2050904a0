package wallet.data

import com.valvirex.bronga.framework.shared.wallet.model.WalletEntity

/**
 * The wallet is one row: insert aborts on an existing uid, so callers clear it with deleteAll first.
 */
interface WalletDao {
    fun insert(entity: WalletEntity)

    fun deleteAll()

    fun getWallet(): WalletEntity?
}
