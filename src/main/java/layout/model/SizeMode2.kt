/*
 * Four singleton size modes; the interface is not sealed, so other implementations are possible.
 */
package layout.model

interface SizeMode2 {

    object Fill : SizeMode2

    object Wrap : SizeMode2
    object Fixed : SizeMode2
    object Hug : SizeMode2

}
