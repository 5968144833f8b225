/*
 * Holds a chat's id and title under two extra alias names.
 */
package uz.anncorp.qurai.ui.screens

data class QChatItem(val id: String, val title: String)

typealias QChatListItem = QChatItem
typealias ChatItem = QChatItem
