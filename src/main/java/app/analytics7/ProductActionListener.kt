/*
 * Declares four callbacks without arguments: primary and secondary actions, and expanding or
 * collapsing a section.
 */
package app.analytics7

interface ProductActionListener {
    fun onPrimaryAction()
    fun onSecondaryAction()
    fun onExpandSection()
    fun onCollapseSection()
}
