package uz.anncorp.qurai.ui.screens

/** A section's load status. */
enum class LoadState { Loading, Ready, Failed }
