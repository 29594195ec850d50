/*
 * Captures PushPayload as a Gson type token for JSON decoding.
 */
package com.evrevo.paraalarm.push;

import com.google.gson.reflect.TypeToken;

class PayloadTypeToken extends TypeToken<PushPayload> {
}
