/*
 * States of a detail screen: loading, loaded, empty, or an error with a message.
 */
package com.zenvezo.phoneclone.presentation.detail

sealed class DetailUiState {
    data object Loading : DetailUiState()
    data object Loaded : DetailUiState()
    data class Error(val message: String) : DetailUiState()
    data object Empty : DetailUiState()
}
