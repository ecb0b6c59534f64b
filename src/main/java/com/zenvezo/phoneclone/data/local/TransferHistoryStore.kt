/*
 * Keeps a newest-first history of transfer records as one JSON array under a single key in private
 * SharedPreferences. Every change reads the whole list through getAllMutable, edits it in memory
 * and writes it back through persist.
 */
package com.zenvezo.phoneclone.data.local

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenvezo.phoneclone.domain.model.TransferRecord
import java.lang.reflect.Type

class TransferHistoryStore(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()
    /**
     * The element type must be captured by a TypeToken subclass, because Gson cannot see the
     * generic List type at run time otherwise.
     */
    private val listType: Type = object : TypeToken<List<TransferRecord>>() {}.type

    fun save(record: TransferRecord) {
        val records = getAllMutable()
        // New records go to index 0, so with 50 stored a save makes 51 and the oldest, now at
        // index 50, is cut off, keeping at most MAX_RECORDS.
        records.add(0, record)
        if (records.size > MAX_RECORDS) {
            records.subList(MAX_RECORDS, records.size).clear()
        }
        persist(records)
    }

    fun getAll(): List<TransferRecord> = getAllMutable()

    fun getById(id: String): TransferRecord? =
        getAllMutable().find { it.id == id }

    fun delete(id: String) {
        val records = getAllMutable()
        records.removeAll { it.id == id }
        persist(records)
    }

    fun clear() {
        prefs.edit().remove(KEY_RECORDS).apply()
    }

    fun clearSenderRecords() {
        val records = getAllMutable().filter { !it.isSender }.toMutableList()
        if (records.isEmpty()) prefs.edit().remove(KEY_RECORDS).apply()
        else persist(records)
    }

    fun clearReceiverRecords() {
        val records = getAllMutable().filter { it.isSender }.toMutableList()
        if (records.isEmpty()) prefs.edit().remove(KEY_RECORDS).apply()
        else persist(records)
    }

    private fun getAllMutable(): MutableList<TransferRecord> {
        // A missing key, a null parse result or malformed JSON all yield an empty list, so callers
        // never get null or an exception.
        val json = prefs.getString(KEY_RECORDS, null) ?: return mutableListOf()
        return try {
            gson.fromJson(json, listType) ?: mutableListOf()
        } catch (e: Exception) {
            mutableListOf()
        }
    }

    private fun persist(records: List<TransferRecord>) {
        prefs.edit().putString(KEY_RECORDS, gson.toJson(records)).apply()
    }

    companion object {
        private const val PREFS_NAME = "transfer_history"
        private const val KEY_RECORDS = "records"
        private const val MAX_RECORDS = 50
    }
}
