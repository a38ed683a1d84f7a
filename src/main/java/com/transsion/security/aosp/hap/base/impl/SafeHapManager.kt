/*
 * Wraps one delegate object and implements both IStoreManager and ICryptoManager by casting it to
 * the needed interface inside each call. Every method catches Exception and runs it through
 * ExceptionTranslator.translate. It then rethrows the translated exception when throwOnError is
 * true, or logs it under TAG and returns a neutral value: null for nullable results, false for
 * verify, nothing for Unit methods. Because the cast sits inside the try, a delegate lacking one
 * interface gives a ClassCastException that is translated like any other failure. Errors are not
 * caught, so the NotImplementedError from HapStoreManagerImpl's file methods reaches the caller
 * unchanged.
 */
package com.transsion.security.aosp.hap.base.impl

import android.content.Context
import android.util.Log
import app.exception.ExceptionTranslator
import hyperion.hap.ICryptoManager
import hyperion.hap.IStoreManager

/**
 * Forwards every call to the delegate; failures are translated and either rethrown or logged.
 */
class SafeHapManager(context: Context, val delegate: Any, val throwOnError: Boolean) : IStoreManager, ICryptoManager {

    /**
     * Shared log tag for every swallowed failure in this class.
     */
    private companion object {
        private const val TAG: String = "HapInstr"
    }

    /**
     * With throwOnError false, a null here can mean either an empty result from the delegate or a
     * logged failure.
     */
    override fun getKeys(type: Int): MutableList<String>? =
        try {
            (this.delegate as IStoreManager).getKeys(type)
        } catch (e: Exception) {
            // Translation happens before the flag is checked, so the rethrown and the logged
            // exception are the same translated object.
            var ex = ExceptionTranslator.translate(e)
            if (this.throwOnError) {
                throw ex
            } else {
                Log.e(TAG, ex.toString())
                null
            }
        }

    /**
     * A cast failure, a delegate failure and a missing entry all come back as null when
     * throwOnError is false.
     */
    override fun loadByteArray(name: String): ByteArray? =
        try {
            (this.delegate as IStoreManager).loadByteArray(name)
        } catch (e: Exception) {
            var ex = ExceptionTranslator.translate(e)
            if (this.throwOnError) {
                throw ex
            } else {
                Log.e(TAG, ex.toString())
                null
            }
        }

    /**
     * Nothing is returned, so in logging mode a failed load is visible only in the log.
     */
    override fun loadFile(name: String, toPath: String) {
        try {
            (this.delegate as IStoreManager).loadFile(name, toPath)
        } catch (e: Exception) {
            var ex = ExceptionTranslator.translate(e)
            if (this.throwOnError) {
                throw ex
            } else {
                Log.e(TAG, ex.toString())
            }
        }
    }

    /**
     * loadString and loadStringPersist differ only in which delegate method they forward to.
     */
    override fun loadString(name: String): String? =
        try {
            (this.delegate as IStoreManager).loadString(name)
        } catch (e: Exception) {
            var ex = ExceptionTranslator.translate(e)
            if (this.throwOnError) {
                throw ex
            } else {
                Log.e(TAG, ex.toString())
                null
            }
        }

    override fun loadStringPersist(name: String): String? =
        try {
            (this.delegate as IStoreManager).loadStringPersist(name)
        } catch (e: Exception) {
            var ex = ExceptionTranslator.translate(e)
            if (this.throwOnError) {
                throw ex
            } else {
                Log.e(TAG, ex.toString())
                null
            }
        }

    /**
     * The type argument is passed on unchanged, and the delegate decides what each value means.
     */
    override fun remove(name: String, type: Int) {
        try {
            (this.delegate as IStoreManager).remove(name, type)
        } catch (e: Exception) {
            var ex = ExceptionTranslator.translate(e)
            if (this.throwOnError) {
                throw ex
            } else {
                Log.e(TAG, ex.toString())
            }
        }
    }

    /**
     * In logging mode a save failure is silent to the caller, so it cannot assume the value was
     * stored.
     */
    override fun saveByteArray(name: String, value: ByteArray) {
        try {
            (this.delegate as IStoreManager).saveByteArray(name, value)
        } catch (e: Exception) {
            var ex = ExceptionTranslator.translate(e)
            if (this.throwOnError) {
                throw ex
            } else {
                Log.e(TAG, ex.toString())
            }
        }
    }

    override fun saveFile(name: String, fromPath: String) {
        try {
            (this.delegate as IStoreManager).saveFile(name, fromPath)
        } catch (e: Exception) {
            var ex = ExceptionTranslator.translate(e)
            if (this.throwOnError) {
                throw ex
            } else {
                Log.e(TAG, ex.toString())
            }
        }
    }

    override fun saveString(name: String, value: String) {
        try {
            (this.delegate as IStoreManager).saveString(name, value)
        } catch (e: Exception) {
            var ex = ExceptionTranslator.translate(e)
            if (this.throwOnError) {
                throw ex
            } else {
                Log.e(TAG, ex.toString())
            }
        }
    }

    /**
     * The wrapper adds no rollback, so any partial write the delegate made before throwing stays
     * in place.
     */
    override fun saveStringPersist(name: String, value: String) {
        try {
            (this.delegate as IStoreManager).saveStringPersist(name, value)
        } catch (e: Exception) {
            var ex = ExceptionTranslator.translate(e)
            if (this.throwOnError) {
                throw ex
            } else {
                Log.e(TAG, ex.toString())
            }
        }
    }

    /**
     * From here on the delegate is cast to ICryptoManager, so an object implementing only
     * IStoreManager fails each of these calls.
     */
    override fun aliases(): List<String>? =
        try {
            (this.delegate as ICryptoManager).aliases()
        } catch (e: Exception) {
            var ex = ExceptionTranslator.translate(e)
            if (this.throwOnError) {
                throw ex
            } else {
                Log.e(TAG, ex.toString())
                null
            }
        }

    /**
     * The nullable alias and data go to the delegate as given, and any null handling is the
     * delegate's.
     */
    override fun decrypt(alias: String?, data: ByteArray?): ByteArray? =
        try {
            (this.delegate as ICryptoManager).decrypt(alias, data)
        } catch (e: Exception) {
            var ex = ExceptionTranslator.translate(e)
            if (this.throwOnError) {
                throw ex
            } else {
                Log.e(TAG, ex.toString())
                null
            }
        }

    override fun encrypt(alias: String?, data: ByteArray?): ByteArray? =
        try {
            (this.delegate as ICryptoManager).encrypt(alias, data)
        } catch (e: Exception) {
            var ex = ExceptionTranslator.translate(e)
            if (this.throwOnError) {
                throw ex
            } else {
                Log.e(TAG, ex.toString())
                null
            }
        }

    /**
     * Returns whatever bytes the delegate exports; on a logged failure the caller sees null.
     */
    override fun exportKey(alias: String?): ByteArray? =
        try {
            (this.delegate as ICryptoManager).exportKey(alias)
        } catch (e: Exception) {
            var ex = ExceptionTranslator.translate(e)
            if (this.throwOnError) {
                throw ex
            } else {
                Log.e(TAG, ex.toString())
                null
            }
        }

    /**
     * Unit methods give the caller no failure signal in logging mode, so the key may not exist
     * afterwards.
     */
    override fun generateKey(alias: String, type: Int) {
        try {
            (this.delegate as ICryptoManager).generateKey(alias, type)
        } catch (e: Exception) {
            var ex = ExceptionTranslator.translate(e)
            if (this.throwOnError) {
                throw ex
            } else {
                Log.e(TAG, ex.toString())
            }
        }
    }

    /**
     * type goes to the delegate unchanged, and in logging mode a null result may be a failure.
     */
    override fun getImportKeyAAD(type: Int): ByteArray? =
        try {
            (this.delegate as ICryptoManager).getImportKeyAAD(type)
        } catch (e: Exception) {
            var ex = ExceptionTranslator.translate(e)
            if (this.throwOnError) {
                throw ex
            } else {
                Log.e(TAG, ex.toString())
                null
            }
        }

    /**
     * All eight arguments are forwarded in declaration order, and nothing is checked here.
     */
    override fun importKey(alias: String, type: Int, decryptKeyAlias: String, encryptedTmpKey: ByteArray, encryptedKey: ByteArray, iv: ByteArray, aad: ByteArray, tag: ByteArray) {
        try {
            (this.delegate as ICryptoManager).importKey(alias, type, decryptKeyAlias, encryptedTmpKey, encryptedKey, iv, aad, tag)
        } catch (e: Exception) {
            var ex = ExceptionTranslator.translate(e)
            if (this.throwOnError) {
                throw ex
            } else {
                Log.e(TAG, ex.toString())
            }
        }
    }

    /**
     * A failed removal is logged, not reported, so the alias may still exist afterwards.
     */
    override fun removeKey(alias: String) {
        try {
            (this.delegate as ICryptoManager).removeKey(alias)
        } catch (e: Exception) {
            var ex = ExceptionTranslator.translate(e)
            if (this.throwOnError) {
                throw ex
            } else {
                Log.e(TAG, ex.toString())
            }
        }
    }

    /**
     * sign follows the same rules as encrypt and decrypt and returns null on a logged failure.
     */
    override fun sign(alias: String?, data: ByteArray?): ByteArray? =
        try {
            (this.delegate as ICryptoManager).sign(alias, data)
        } catch (e: Exception) {
            var ex = ExceptionTranslator.translate(e)
            if (this.throwOnError) {
                throw ex
            } else {
                Log.e(TAG, ex.toString())
                null
            }
        }

    /**
     * Same handling as generateKey: in logging mode a failed update leaves no trace for the caller
     * beyond the log.
     */
    override fun updateKey(alias: String, type: Int) {
        try {
            (this.delegate as ICryptoManager).updateKey(alias, type)
        } catch (e: Exception) {
            var ex = ExceptionTranslator.translate(e)
            if (this.throwOnError) {
                throw ex
            } else {
                Log.e(TAG, ex.toString())
            }
        }
    }

    /**
     * In logging mode a failure yields false, the same value as a signature that does not verify,
     * so callers cannot tell the two apart.
     */
    override fun verify(alias: String?, data: ByteArray?, signature: ByteArray?): Boolean =
        try {
            (this.delegate as ICryptoManager).verify(alias, data, signature)
        } catch (e: Exception) {
            var ex = ExceptionTranslator.translate(e)
            if (this.throwOnError) {
                throw ex
            } else {
                Log.e(TAG, ex.toString())
                false
            }
        }

}
