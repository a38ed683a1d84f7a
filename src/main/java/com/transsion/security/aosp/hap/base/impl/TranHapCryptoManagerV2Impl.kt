package com.transsion.security.aosp.hap.base.impl

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection
import android.util.Base64

import app.dispatch2.CryptoBackendConfig
import app.dispatch2.StoreBackend
import app.exception.CryptoAlgorithms
import app.exception.Charsets

import com.google.android.gms.internal.measurement.w3_2
import com.transsion.security.aosp.hap.base.auth.impl.HapKeyStoreLite
import hyperion.hap.ICryptoManager
import hyperion.interstore.impl.TranStorePrefs

import app.dispatch2.w_2

import java.io.IOException
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.Signature
import java.security.SignatureException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.security.spec.MGF1ParameterSpec
import java.util.Calendar
import java.util.Hashtable
import java.util.Vector

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec

import kotlinx.coroutines.runBlocking

import org.bouncycastle.cert.X509CertificateHolder
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.operator.OperatorCreationException
import org.bouncycastle.operator.RuntimeOperatorException
import org.bouncycastle.util.Strings

class TranHapCryptoManagerV2Impl(
    context: Context,
    storeBackend: StoreBackend,
    backendConfig: CryptoBackendConfig,
    private val interStore: TranStorePrefs,
    private val authStore: HapKeyStoreLite
) : ICryptoManager {

    override fun aliases(): List<String> {
        return runBlocking {
            aliasesBlock(this@TranHapCryptoManagerV2Impl)
        }
    }

    override fun decrypt(alias: String, input: ByteArray): ByteArray? {
        val entry = authStore.getEntry(alias) ?: return null
        val algInfo = authStore.getKey(alias) ?: return null

        val transform = CryptoAlgorithms.get2(algInfo.code).transformation
        if (entry is KeyStore.SecretKeyEntry) {
            try {
                if (transform == "AES/CBC/PKCS7Padding") {
                    val cipher = Cipher.getInstance(transform)
                    var output: ByteArray? = null
                    processWithTrailingTag(input) { data, offset, length, iv ->
                        cipher.init(Cipher.DECRYPT_MODE, entry.secretKey, IvParameterSpec(iv))
                        output = cipher.doFinal(data, offset, length)
                    }
                    return output
                } else if (transform == "AES/GCM/NoPadding") {
                    val cipher = Cipher.getInstance(transform)
                    var output: ByteArray? = null
                    processWithAadAndTag(input) { data, offset, length, aad, nonce ->
                        cipher.init(Cipher.DECRYPT_MODE, entry.secretKey, GCMParameterSpec(128, nonce))
                        cipher.updateAAD(aad)
                        output = cipher.doFinal(data, offset, length)
                    }
                    return output
                } else {
                    return null
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                throw IllegalArgumentException("incorrect argument size!")
            }
        } else if (entry is KeyStore.PrivateKeyEntry) {
            if (transform == "RSA/ECB/OAEPWithSHA-1AndMGF1Padding") {
                val privateKey = entry.privateKey
                val cipher = Cipher.getInstance(transform)
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    privateKey,
                    OAEPParameterSpec(
                        "SHA-1",
                        "MGF1",
                        MGF1ParameterSpec.SHA1,
                        PSource.PSpecified.DEFAULT
                    )
                )
                return cipher.doFinal(input)
            } else if (transform == "RSA/ECB/OAEPWithSHA-256AndMGF1Padding") {
                val privateKey = entry.privateKey
                val cipher = Cipher.getInstance(transform)
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    privateKey,
                    OAEPParameterSpec(
                        "SHA-256",
                        "MGF1",
                        MGF1ParameterSpec.SHA256,
                        PSource.PSpecified.DEFAULT
                    )
                )
                return cipher.doFinal(input)
            } else {
                return null
            }
        } else {
            return null
        }
    }

    override fun encrypt(alias: String, input: ByteArray): ByteArray? {

        val entry = authStore.getEntry(alias) ?: return null
        val algInfo = authStore.getKey(alias) ?: return null

        val transform = CryptoAlgorithms.get2(algInfo.code).transformation
        if (entry is KeyStore.SecretKeyEntry) {
            try {
                if (transform == "AES/CBC/PKCS7Padding") {
                    val cipher = Cipher.getInstance(transform)
                    var output: ByteArray? = null
                    processWithTrailingTag(input) { data, offset, length, iv ->
                        cipher.init(Cipher.ENCRYPT_MODE, entry.secretKey, IvParameterSpec(iv))
                        output = cipher.doFinal(data, offset, length)
                    }
                    return output
                } else if (transform == "AES/GCM/NoPadding") {
                    val cipher = Cipher.getInstance(transform)
                    var output: ByteArray? = null
                    processWithAadAndTag(input) { data, offset, length, aad, nonce ->
                        cipher.init(Cipher.ENCRYPT_MODE, entry.secretKey, GCMParameterSpec(128, nonce))
                        cipher.updateAAD(aad)
                        output = cipher.doFinal(data, offset, length)
                    }
                    return output
                } else {
                    return null
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                throw IllegalArgumentException("incorrect argument size!")
            }
        } else if (entry is KeyStore.PrivateKeyEntry) {
            if (transform == "RSA/ECB/OAEPWithSHA-1AndMGF1Padding") {
                val publicKey = entry.certificate.publicKey
                val cipher = Cipher.getInstance(transform)
                cipher.init(
                    Cipher.ENCRYPT_MODE,
                    publicKey,
                    OAEPParameterSpec(
                        "SHA-1",
                        "MGF1",
                        MGF1ParameterSpec.SHA1,
                        PSource.PSpecified.DEFAULT
                    )
                )
                return cipher.doFinal(input)
            } else if (transform == "RSA/ECB/OAEPWithSHA-256AndMGF1Padding") {
                val publicKey = entry.certificate.publicKey
                val cipher = Cipher.getInstance(transform)
                cipher.init(
                    Cipher.ENCRYPT_MODE,
                    publicKey,
                    OAEPParameterSpec(
                        "SHA-256",
                        "MGF1",
                        MGF1ParameterSpec.SHA256,
                        PSource.PSpecified.DEFAULT
                    )
                )
                return cipher.doFinal(input)
            } else {
                return null
            }
        } else {
            return null
        }
    }

    override fun exportKey(alias: String): ByteArray? {
        return runBlocking {
            exportKeyBlock(this@TranHapCryptoManagerV2Impl, alias)
        }
    }

    override fun generateKey(alias: String, alg: Int) {
        val exist = runBlocking {
            generateKeyCheck(this@TranHapCryptoManagerV2Impl, alias)
        }
        if (exist) {
            return
        }
        val transform = CryptoAlgorithms.get2(alg).transformation
        val encoding = Charsets.LATIN_1

        if (transform == "AES/CBC/PKCS7Padding") {
            val keyGen = KeyGenerator.getInstance("AES", "AndroidOpenSSL")
            val builder: KeyGenParameterSpec.Builder = KeyGenParameterSpec.Builder(
                alias,
                3
            ).setBlockModes("CBC")
                .setEncryptionPaddings("PKCS7Padding")
                .setRandomizedEncryptionRequired(false)
            builder.setKeySize(CryptoAlgorithms.get2(alg).keySize).build()
            keyGen.init(CryptoAlgorithms.get2(alg).keySize)
            val rng = keyGen.generateKey()

            val outNotShow = KeyStore.SecretKeyEntry(rng)

            val ps = KeyProtection.Builder(3)
                .setBlockModes("CBC")
                .setEncryptionPaddings("PKCS7Padding")
                .setRandomizedEncryptionRequired(false)
                .build()

            authStore.saveEntry(alias, alg, outNotShow, ps)

        } else if (transform == "AES/GCM/NoPadding") {
            val keyGen = KeyGenerator.getInstance("AES", "AndroidOpenSSL")
            keyGen.init(CryptoAlgorithms.get2(alg).keySize)
            val rng = keyGen.generateKey()

            val outNotShow = KeyStore.SecretKeyEntry(rng)

            val ps = KeyProtection.Builder(3)
                .setBlockModes("GCM")
                .setEncryptionPaddings("NoPadding")
                .setRandomizedEncryptionRequired(false)
                .build()

            authStore.saveEntry(alias, alg, outNotShow, ps)

        } else if (transform == "RSA/ECB/OAEPWithSHA-1AndMGF1Padding") {
            val kpg = KeyPairGenerator.getInstance("RSA", "AndroidOpenSSL")
            kpg.initialize(CryptoAlgorithms.get2(alg).keySize)
            val kp = kpg.genKeyPair()
            val chain = arrayOfNulls<X509Certificate>(1)
            chain[0] = createSelfSignedCertificate(kp)

            val entry: KeyStore.PrivateKeyEntry =
                KeyStore.PrivateKeyEntry(kp.private, chain)

            var flag_limit: Int = 0;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                flag_limit = KeyProperties.PURPOSE_WRAP_KEY
            }
            val ps = KeyProtection.Builder(
                flag_limit or 3
            )
                .setEncryptionPaddings("OAEPPadding")
                .setDigests("SHA-1")
                .build()

            authStore.saveEntry(alias, alg, entry, ps)

        } else if (transform == "RSA/ECB/OAEPWithSHA-256AndMGF1Padding") {
            val kpg = KeyPairGenerator.getInstance("RSA", "AndroidOpenSSL")
            kpg.initialize(CryptoAlgorithms.get2(alg).keySize)
            val kp = kpg.genKeyPair()
            val chain = arrayOfNulls<X509Certificate>(1)
            chain[0] = createSelfSignedCertificate(kp)
            val entry: KeyStore.PrivateKeyEntry =
                KeyStore.PrivateKeyEntry(kp.private, chain)

            var flag_limit: Int = 0;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                flag_limit = KeyProperties.PURPOSE_WRAP_KEY
            }
            val ps = KeyProtection.Builder(
                flag_limit or 3
            )
                .setBlockModes("ECB")
                .setEncryptionPaddings("OAEPPadding")
                .setDigests("SHA-256")
                .build()

            authStore.saveEntry(alias, alg, entry, ps)

        } else if (transform == "HmacSHA256") {
            val keyGen = KeyGenerator.getInstance("HmacSHA256", "AndroidOpenSSL")
            keyGen.init(CryptoAlgorithms.get2(alg).keySize)
            val rng = keyGen.generateKey()

            val outNotShow = KeyStore.SecretKeyEntry(rng)

            val ps = KeyProtection.Builder(4)
                .build()


            authStore.saveEntry(alias, alg, outNotShow, ps)

        } else if (transform == "SHA256withECDSA") {
            val kpg = KeyPairGenerator.getInstance("EC", "AndroidOpenSSL")
            val ecGenParameterSpec: AlgorithmParameterSpec = ECGenParameterSpec("secp256r1")
            kpg.initialize(ecGenParameterSpec)
            val kp = kpg.genKeyPair()
            val chain = arrayOfNulls<X509Certificate>(1)
            chain[0] = createSelfSignedCertificate(kp)
            val entry = KeyStore.PrivateKeyEntry(
                kp.private,
                chain
            )

            val ps = KeyProtection.Builder(
                KeyProperties.PURPOSE_VERIFY or KeyProperties.PURPOSE_SIGN
            )
                .setDigests("SHA-256")
                .build()

            authStore.saveEntry(alias, alg, entry, ps)

        }
    }

    override fun getImportKeyAAD(purpose: Int): ByteArray {
        return if (purpose == 1) {
            Base64.decode(
                "MEcCAQMwQqELMQkCAQACAQECAQKiAwIBIKMEAgIBAKQIMQYCAQICASClBTED" +
                        "AgEEpggxBgIB",
                Base64.DEFAULT
            )
        } else if (purpose == 2) {
            Base64.decode(
                "MCsCAQMwJqEOMQwCAQACAQECAQICAQOiBAICAICjBAICAQCnAgUAv4N3AgUA",
                Base64.DEFAULT
            )
        } else {
            byteArrayOf()
        }
    }

    override fun importKey(
        alias: String,
        alg: Int,
        decryptKeyalias: String,
        encryptedTmpKey: ByteArray,
        encryptedKey: ByteArray,
        iv: ByteArray,
        aad: ByteArray,
        tag: ByteArray,
    ) {
        val exist = runBlocking {
            importKeyCheck(this@TranHapCryptoManagerV2Impl, alias)
        }
        if (exist) {
            return
        }

        val theentry = authStore.getEntry(decryptKeyalias)
            ?: throw IllegalArgumentException("specified key not exist!!")
        if (theentry !is KeyStore.PrivateKeyEntry) {
            throw IllegalArgumentException("specified key type not correct!!")
        }
        // The temporary AES key is wrapped with the RSA key stored under decryptKeyalias
        val aesKey = SecretKeySpec(
            decrypt(decryptKeyalias, encryptedTmpKey),
            "AES"
        )
        val fulltag = ByteArray(encryptedKey.size + tag.size)
        encryptedKey.copyInto(fulltag, 0, 0, encryptedKey.size);
        tag.copyInto(fulltag, encryptedKey.size, 0, tag.size);
        val gcmd = getImportKeyAAD(
            if (alg == 1050) {
                2
            } else {
                1
            }
        )
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            aesKey,
            GCMParameterSpec(128, iv)
        )
        cipher.updateAAD(gcmd)
        val tkey2 = cipher.doFinal(fulltag)
        var ktr = CryptoAlgorithms.get2(alg).transformation
        if (!ktr.contains("mac", true)) {
            ktr = "AES"
        }
        val rng = SecretKeySpec(tkey2, ktr)

        val outNotShow = KeyStore.SecretKeyEntry(rng)

        val ps = KeyProtection.Builder(7)
            .setBlockModes("CBC", "GCM")
            .setEncryptionPaddings("PKCS7Padding", "NoPadding")
            .setRandomizedEncryptionRequired(false)
            .build()

        authStore.saveEntry(alias, alg, outNotShow, ps)
    }

    override fun removeKey(alias: String) {
        runBlocking {
            removeCKeyBlock(this@TranHapCryptoManagerV2Impl, alias)
        }
    }

    override fun sign(alias: String, input: ByteArray): ByteArray? {
        val entry = authStore.getEntry(alias) ?: return null
        val algInfo = authStore.getKey(alias) ?: return null

        val transform = CryptoAlgorithms.get2(algInfo.code).transformation
        if (transform == "HmacSHA256" || transform == "AES") {
            if (entry is KeyStore.SecretKeyEntry) {
                val key = entry.secretKey
                val mac = Mac.getInstance("HmacSHA256")
                mac.init(key)
                return mac.doFinal(input)
            }
        } else if (transform == "SHA256withECDSA") {
            if (entry is KeyStore.PrivateKeyEntry) {
                val priv = entry.privateKey
                val sig = Signature.getInstance("SHA256withECDSA")
                sig.initSign(priv)
                sig.update(input)
                return sig.sign()
            }
        }
        return null

    }

    override fun updateKey(alias: String, alg: Int) {
        removeKey(alias)
        generateKey(alias, alg)
    }

    override fun verify(alias: String, input: ByteArray, signature: ByteArray): Boolean {
        val entry = authStore.getEntry(alias) ?: return false
        val algInfo = authStore.getKey(alias) ?: return false

        val transform = CryptoAlgorithms.get2(algInfo.code).transformation
        if (transform == "HmacSHA256") {
            if (entry is KeyStore.SecretKeyEntry) {
                val key = entry.secretKey
                val mac = Mac.getInstance("HmacSHA256")
                mac.init(key)
                val newSig = mac.doFinal(input)
                return newSig.contentEquals(signature)
            }
        } else if (transform == "SHA256withECDSA") {
            if (entry is KeyStore.PrivateKeyEntry) {
                val cert = entry.certificate
                val pub = cert.publicKey
                val sig = Signature.getInstance("SHA256withECDSA")
                sig.initVerify(pub)
                sig.update(input)
                return sig.verify(signature)
            }
        }
        return false

    }

    companion object {

        /**
         * Builds a self-signed certificate valid for one year for the key pair,
         * signed with SHA256withRSA or SHA256withECDSA depending on the key algorithm.
         */
        @Throws(CertificateException::class, OperatorCreationException::class)
        fun createSelfSignedCertificate(keyPair: KeyPair): X509Certificate {
            val validity: Calendar = Calendar.getInstance()
            val notBefore = validity.time
            validity.add(Calendar.YEAR, 1)
            val notAfter = validity.time

            val serial = BigInteger.valueOf(System.currentTimeMillis())

            val dnString = "CN=Sample Self Signed Certificate"
            val style: ct.a_2 = bt.c_2.f

            // Parse the distinguished name into relative distinguished names
            val nmTokens = ct.c_2(dnString, ',')
            val dn = y8.b()

            dn.c = Vector<Any?>()
            dn.b_3 = style

            while (nmTokens.a()) {
                val token: String = nmTokens.b()

                if (token.indexOf('+') > 0) {
                    val pTokens = ct.c_2(token, '+')
                    val tmpDN: String = pTokens.b()
                    val sTokens = ct.c_2(tmpDN, '=')
                    val nextS = sTokens.b()
                    if (!sTokens.a()) {
                        throw IllegalArgumentException("badly formatted directory string")
                    }
                    var `val`: String = sTokens.b()
                    var key: fs.m_2 = style.g1(nextS.trim { it <= ' ' })

                    if (pTokens.a()) {
                        // Multi-valued RDN
                        val oids = Vector<Any?>()
                        val values = Vector<Any?>()

                        while (true) {
                            oids.addElement(key)
                            values.addElement(qv.b.t0(`val`))

                            if (!pTokens.a()) {
                                break
                            }

                            val nextDN = pTokens.b()
                            val vTokens = ct.c_2(nextDN, '=')
                            val nextName = vTokens.b()

                            if (!vTokens.a()) {
                                throw IllegalArgumentException("badly formatted directory string")
                            }
                            `val` = vTokens.b()
                            key = style.g1(nextName.trim { it <= ' ' })
                        }

                        val oidCount = oids.size
                        val oValues = arrayOfNulls<fs.m_2>(oidCount)
                        for (i in 0 until oidCount) {
                            oValues[i] = oids.elementAt(i) as fs.m_2?
                        }
                        val valueCount = values.size
                        val vValues = arrayOfNulls<String>(valueCount)
                        for (i in 0 until valueCount) {
                            vValues[i] = values.elementAt(i) as String?
                        }
                        val encodedValues = arrayOfNulls<fs.e_2>(valueCount)
                        for (i in 0 until valueCount) {
                            encodedValues[i] = (dn.b_3 as qb.i_2).V0(oValues[i], vValues[i])
                        }
                        val attributes = arrayOfNulls<bt.a_2>(oidCount)
                        for (i in 0 until oidCount) {
                            val attribute = bt.a_2()
                            attribute.a = oValues[i]
                            attribute.b = encodedValues[i]
                            attributes[i] = attribute
                        }
                        val rdn = bt.b()
                        val attributeSet = fs.w0_2(attributes)
                        attributeSet.c = -1
                        rdn.a = attributeSet
                        @Suppress("UNCHECKED_CAST")
                        (dn.c as Vector<Any?>).addElement(rdn)
                    } else {
                        dn.l(key, qv.b.t0(`val`))
                    }
                } else {
                    val sTokens = ct.c_2(token, '=')

                    val nextS = sTokens.b()

                    if (!sTokens.a()) {
                        throw IllegalArgumentException("badly formatted directory string")
                    }
                    val `val`: String = sTokens.b()

                    dn.l(style.g1(nextS.trim { it <= ' ' }), qv.b.t0(`val`))
                }
            }

            val rdnVector = dn.c as Vector<*>
            val rdnCount = rdnVector.size
            val rdns = arrayOfNulls<bt.b>(rdnCount)
            for (i in 0 until rdnCount) {
                rdns[i] = rdnVector.elementAt(i) as bt.b?
            }
            val template = dn.b_3 as qb.i_2
            val issuerRdns = bt.c_2(template, rdns).k()
            val info = bt.c_2(style, issuerRdns)
            info.c = style

            val pub = dt.v_2.j(keyPair.public.encoded)
            val startDate = dt.b0_2(notBefore)
            val endDate = dt.b0_2(notAfter)

            val tbsGen = w3_2(0)
            tbsGen.b = fs.y0_2(true, 0, fs.j_2(2L), 0)
            tbsGen.c = fs.j_2(serial)
            tbsGen.e = info
            tbsGen.f = startDate
            tbsGen.g = endDate
            tbsGen.h = info
            tbsGen.i = pub
            val extensions = Hashtable<Any?, Any?>()
            val extensionOrder = Vector<Any?>()

            val keyAlgorithm = keyPair.private.algorithm
            val sigAlgName: String = if (keyAlgorithm == "RSA") {
                "SHA256withRSA"
            } else if (keyAlgorithm == "EC") {
                "SHA256withECDSA"
            } else {
                throw IllegalArgumentException("Unsupported key algorithm: " + keyPair.private.algorithm)
            }
            val privateKey = keyPair.private

            // Resolve the signature algorithm identifier
            val jcaHelper = ku.a_2()
            val upperName = Strings.toUpperCase(sigAlgName)
            val sigOid = ju.c_2.a.get(upperName) as fs.m_2?
                ?: throw IllegalArgumentException("Unknown signature type requested: " + upperName)
            val sigAlgId: dt.a_2 = if (ju.c_2.b_3.contains(sigOid)) {
                dt.a_2(sigOid)
            } else {
                val params = ju.c_2.c
                if (params.containsKey(upperName)) {
                    dt.a_2(sigOid, params.get(upperName) as fs.e_2?)
                } else {
                    dt.a_2(sigOid, fs.q0_2.a)
                }
            }

            val signature: Signature
            val signatureStream: androidx.datastore.core.n_2
            try {
                signature = jcaHelper.a(sigAlgId)
                signature.initSign(privateKey)
                signatureStream = androidx.datastore.core.n_2()
                signatureStream.b = signature
            } catch (e: GeneralSecurityException) {
                throw OperatorCreationException("cannot create signer: " + e.message, e)
            }

            val converter = JcaX509CertificateConverter()
            converter.helper = w_2(8)
            tbsGen.d = sigAlgId
            if (!extensionOrder.isEmpty()) {
                val extensionCount = extensionOrder.size
                val extensionArray = arrayOfNulls<dt.l_2>(extensionCount)
                for (i in 0 until extensionOrder.size) {
                    extensionArray[i] = extensions.get(extensionOrder.elementAt(i)) as dt.l_2?
                }
                val extensionSet = dt.m_2()
                extensionSet.a = Hashtable<Any?, Any?>()
                extensionSet.b = Vector<Any?>()
                for (i in 0 until extensionCount) {
                    val extension = extensionArray[i]!!
                    extensionSet.b.addElement(extension.a)
                    extensionSet.a.put(extension.a, extension)
                }
                tbsGen.j = extensionSet
                val altName = extensionSet.j(dt.l_2.e)
                if (altName != null && altName.b) {
                    tbsGen.a = true
                }
            }

            val holder: X509CertificateHolder
            try {
                val tbs = tbsGen.a()
                aj.b.m(signatureStream, "DER").H(tbs)
                signatureStream.close()
                val signatureBytes: ByteArray
                try {
                    signatureBytes = signature.sign()
                } catch (e: SignatureException) {
                    throw RuntimeOperatorException("exception obtaining signature: " + e.message, e)
                }
                val certVector = fs.f_2()
                certVector.a(tbs)
                certVector.a(sigAlgId)
                certVector.a(fs.j0(0, signatureBytes))
                val certSequence = fs.v0_2(certVector)
                certSequence.b = -1
                holder = X509CertificateHolder(dt.h.j(certSequence))
            } catch (e: IOException) {
                throw IllegalArgumentException("cannot produce certificate signature")
            }

            return converter.getCertificate(holder)
        }

        /**
         * Splits input laid out as content, AAD, a 12-byte nonce and a final byte holding
         * the AAD length, and passes the input, the content offset and length, the AAD
         * and the nonce to [proc].
         */
        private fun processWithAadAndTag(
            input: ByteArray,
            proc: (ByteArray, Int, Int, ByteArray, ByteArray) -> Unit
        ) {
            if (input.size < 13) {
                throw IllegalArgumentException("incorrect argument size!")
            }

            // last byte: length of the AAD
            val size = input[input.size - 1]
            if (size > 127 || size < -128) {
                throw IllegalArgumentException("incorrect size of aad[\${Byte.MIN_VALUE} - \${Byte.MAX_VALUE}")
            }

            // 12-byte nonce before the length byte
            val end: Int = input.size - 13
            val nonce: ByteArray = input.copyOfRange(end, input.size - 1)

            // AAD before the nonce
            val next: Int = end - size
            val aad: ByteArray = input.copyOfRange(next, end)

            proc(input, 0, next, aad, nonce)
        }

        /**
         * Passes the input, the length of the content before the last 16 bytes,
         * and those last 16 bytes to [proc].
         */
        private fun processWithTrailingTag(input: ByteArray, proc: (ByteArray, Int, Int, ByteArray) -> Unit) {
            if (input.size < 16) {
                throw IllegalArgumentException("incorrect argument size!")
            }
            val tag: ByteArray = input.copyOfRange(input.size - 16, input.size)
            proc(input, 0, input.size - 16, tag)
        }
    }
}
