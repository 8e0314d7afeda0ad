package pl.norririo.treespot.dabrowagornicza

import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication

class App : TreespotApplication()
