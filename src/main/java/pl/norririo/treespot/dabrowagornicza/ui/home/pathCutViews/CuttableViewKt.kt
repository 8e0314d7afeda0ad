package pl.norririo.treespot.dabrowagornicza.ui.home.pathCutViews
