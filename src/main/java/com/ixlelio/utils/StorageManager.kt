package com.ixlelio.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object StorageManager {

    /**
     * DataStore allows one active instance per file name in a process; declaring the delegate once
     * in this object keeps to that.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "ixlelio_settings")

    val gson = Gson()

    suspend fun <T> store(context: Context, key: String, value: T) {
        val settingsKey = stringPreferencesKey(key)
        // If toJson throws, the edit is not committed and the previous value stays.
        context.dataStore.edit { preferences ->
            val jsonString = gson.toJson(value) // Convert the object to a JSON string
            preferences[settingsKey] = jsonString // Save the JSON string to DataStore
        }
    }

    suspend fun <T> get(context: Context, key: String, clazz: Class<T>): T? {
        val type: Type = TypeToken.getParameterized(clazz).type // Get the type information at runtime
        val settingsKey = stringPreferencesKey(key)
        // first() reads the current snapshot once instead of observing later changes; a missing
        // key or empty string gives null.
        return context.dataStore.data.map { preferences ->
            preferences[settingsKey]?.let { jsonString ->
                if (jsonString.isNotEmpty()) {
                    gson.fromJson<T>(jsonString, type) // Deserialize the JSON string to the object
                } else {
                    null
                }
            }
        }.first()
    }

    suspend fun <T> storeList(context: Context, key: String, list: List<T>) {
        val settingsKey = stringPreferencesKey(key)
        context.dataStore.edit { preferences ->
            val jsonString = gson.toJson(list) // Convert the list to a JSON string
            preferences[settingsKey] = jsonString // Save the JSON string to DataStore
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> getList(context: Context, key: String, clazz: Class<T>): List<T> {
        val type: Type = TypeToken.getParameterized(List::class.java, clazz).type // Get the type information at runtime
        val settingsKey = stringPreferencesKey(key)
        // A missing key and an empty string both give an empty list, so this never returns null.
        return context.dataStore.data.map { preferences ->
            preferences[settingsKey]?.let { jsonString ->
                if (jsonString.isNotEmpty()) {
                    // The cast is unchecked, but the type token already makes Gson build elements
                    // of clazz.
                    gson.fromJson<Any>(jsonString, type) as List<T> // Deserialize the JSON string to a list
                } else {
                    emptyList()
                }
            } ?: emptyList()
        }.first()
    }
}
