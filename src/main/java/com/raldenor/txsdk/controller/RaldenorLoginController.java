/*
 * Declares a class with no fields or methods.
 */
package com.raldenor.txsdk.controller;

public class RaldenorLoginController {
}
