/*
 * Holds the home page's sections; toString always prints bgColor as null.
 */
package com.transsion.tecnospot.model.indep

data class HomePageConfigs(
    val sections: List<HomePageSection>
) {
    override fun toString(): String = "HomePageConfigs(bgColor=null, sections=$sections)"
}
