/*
 * Declares an empty public class with no fields, methods or constructors of its own.
 */
package com.raldenor.txsdk.publish;

public class QuickLoginManager {
}
