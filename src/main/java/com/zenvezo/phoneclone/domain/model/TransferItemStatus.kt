/*
 * The five states a single transfer item can be in.
 */
package com.zenvezo.phoneclone.domain.model

enum class TransferItemStatus { PENDING, TRANSFERRING, COMPLETED, FAILED, SKIPPED }
