package featured

/** The featured content's data source is the AMS data source. */
typealias FeaturedDataSource = domain.ams.AmsDataSource
