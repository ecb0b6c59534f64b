package com.zenvezo.phoneclone.core.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 所有 ViewModel 的基类。
 *
 * 提供统一的错误状态管理：
 * - 通过 protected 方法 [setError] 写入错误信息
 * - 通过公开的 [errorMessage] StateFlow 让 UI 层订阅错误变化
 * - 通过 [clearError] 供 UI 消费后重置状态
 *
 * 子类只需调用 setError("文案") 即可触发 UI 提示，无需各自维护 LiveData。
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * Null means no error is pending.
     */
    private val _errorMessage = MutableStateFlow<String?>(null)

    /** UI 层订阅此 StateFlow，非 null 时展示错误提示，消费后调用 [clearError] 重置 */
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    /** 子类在发生错误时调用此方法 */
    protected fun setError(message: String) {
        // StateFlow does not emit an equal value again, so repeating the same message without
        // clearError first shows no new error.
        _errorMessage.value = message
    }

    /** UI 层消费错误后调用此方法重置 */
    fun clearError() {
        _errorMessage.value = null
    }
}
