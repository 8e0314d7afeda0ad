package pl.norririo.framework.core_treespot_framework.component

/**
 * The components that have registered themselves, in order of registration.
 */
object ApplicationComponents {
    val components = mutableListOf<ApplicationComponent>()

    fun registerComponent(component: ApplicationComponent) {
        if (component !in components) components.add(component)
    }
}
