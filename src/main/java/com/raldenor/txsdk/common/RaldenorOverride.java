/*
 * Marker annotation with no members, no @Target and default CLASS retention.
 */
package com.raldenor.txsdk.common;

public @interface RaldenorOverride {
}
