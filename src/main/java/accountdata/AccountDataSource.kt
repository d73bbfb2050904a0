package accountdata

import accountlocal.AccountLocalDataSourceImpl

/** The account kept in the app's database: AccountDataSource(database, mapper). */
typealias AccountDataSource = AccountLocalDataSourceImpl

/** The same data source under the name the accelerated checkout uses. */
typealias AccountLocalDataSource = AccountLocalDataSourceImpl
