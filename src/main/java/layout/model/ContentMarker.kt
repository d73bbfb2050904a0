/*
 * Three singleton markers; because the interface is sealed, a when over them needs no else branch.
 */
package layout.model

sealed interface ContentMarker {
    object FirstContent : ContentMarker

    object SecondContent : ContentMarker

    object ThirdContent : ContentMarker
}
