package app.pigeon;

import android.content.SharedPreferences;

import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeysetHandle;
import keys.KeysetInfos;
import com.google.crypto.tink.subtle.Hex;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

import crypto.KeysetCipher;
import errors.IoFailures;
import keys.TypedHolder;
import logging.ErrorLog;
import prefs.PreferenceTarget;
import com.google.crypto.tink.proto.EncryptedKeyset;
import com.google.crypto.tink.proto.KeysetInfo;
import com.google.crypto.tink.proto.Keyset;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

public abstract class KeysetStore {

	/**
	 * Fails through ErrorLog when the stored ciphertext is empty or the decrypted bytes fail to
	 * parse. A decrypted keyset with no keys throws as well.
	 */
	public static KeysetHandle readKeysetHandle(TypedHolder keysetHandle, KeysetCipher masterKey, byte[] aad) throws IOException, GeneralSecurityException {
		ByteArrayInputStream inputStream = ((ByteArrayInputStream) keysetHandle.value);
		EncryptedKeyset encryptedKeyset;
		try {
			encryptedKeyset = EncryptedKeyset.parseFrom(inputStream, ExtensionRegistryLite.getEmptyRegistry());
		}
		finally {
			// The stream is closed even when parsing fails.
			inputStream.close();
		}
		if (encryptedKeyset.getEncryptedKeyset().size() == 0) {
			ErrorLog.report("empty keyset");
			return null;
		}
		Keyset keyset = null;
		try {
			keyset = Keyset.parseFrom(masterKey.decrypt(encryptedKeyset.getEncryptedKeyset().toByteArray(), aad), ExtensionRegistryLite.getEmptyRegistry());
			// Zero keys throws here.
			if (keyset == null || keyset.getKeyCount() <= 0) {
				throw new GeneralSecurityException("empty keyset");
			}
		} catch (InvalidProtocolBufferException parseError) {
			ErrorLog.report("invalid keyset, corrupted key material");
			return null;
		}
		return CleartextKeysetHandle.fromKeyset(keyset);
	}

	/**
	 * Encrypts the serialized keyset with aad, attaches its key info, and stores the encoded
	 * result under keyStore.prefKey.
	 */
	public static void writeKeyset(KeysetHandle keyset, PreferenceTarget keyStore, KeysetCipher masterKey, byte[] aad) throws InvalidKeyException,
		NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
		Keyset serializedKeyset = CleartextKeysetHandle.getKeyset(keyset);
		byte[] encrypted = masterKey.encrypt(serializedKeyset.toByteArray(), aad);
		EncryptedKeyset.Builder builder = EncryptedKeyset.newBuilder();
		ByteString encryptedBytes = ByteString.copyFrom(encrypted, 0, encrypted.length);
		builder.setEncryptedKeyset(encryptedBytes);
		KeysetInfo keyInfo = KeysetInfos.from(serializedKeyset);
		builder.setKeysetInfo(keyInfo);
		EncryptedKeyset encryptedKeyset = builder.build();
		// commit writes at once and reports success; a false result is raised as an I/O failure
		// below.
		if (((SharedPreferences.Editor) keyStore.editor).putString((String) keyStore.prefKey, Hex.encode(encryptedKeyset.toByteArray())).commit()) {
			return;
		}
		IoFailures.raise("Failed to write to SharedPreferences");
	}
}
