/*
 * Encrypts text with AES in ECB mode under one key held in the class and returns the result as
 * Base64; it also tests a password for any listed ASCII punctuation character.
 */
package com.pelmevik.tjgb.login;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil2 {

    //AES是加密方式 ECB是工作模式 PKCS7Padding是填充模式
    private static final String CIPHER_ALGORITHM="AES/ECB/PKCS7Padding";

    //算法
    private static final String SECRET="AES";

    //用户自定义密码--加密解密
    private static final String PWKEY="YOUR_AES_KEY_16B";

    public static  String encrypt(String content) throws Exception{
        Cipher cipher= Cipher.getInstance(CIPHER_ALGORITHM);
        byte[] byteContent=content.getBytes(StandardCharsets.UTF_8);
        // The key is the UTF-8 bytes of PWKEY, so AES accepts it only when that comes to 16, 24 or
        // 32 bytes; otherwise init throws to the caller.
        cipher.init(Cipher.ENCRYPT_MODE,new SecretKeySpec(PWKEY.getBytes(StandardCharsets.UTF_8),SECRET));
        byte[] result=cipher.doFinal(byteContent);
        String str=new String(Base64Util.encode(result));
        str.replaceAll("\n","");
        return str;
    }

    /**
     * Returns true at the first listed character found and false after checking them all; a null
     * password throws NullPointerException.
     */
    public static  Boolean hasSpecial(String password){
        String[] special = {"~","!","@","#","$","%","^","&","*", "(",")","_","+","`","\\","-","=","{","}",":","\"",";","'","<",">","?",",",".","/"};
        for (int i = 0; i < special.length; i++) {
            if (password.contains(special[i]))
                return true;
        }
        return false;
    }




}
