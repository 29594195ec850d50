/*
 * Gson type token for ArrayList<RelateSccAccount>, letting fromJson produce that concrete list
 * type directly.
 */
package com.evrevo.paraalarm.service;

import com.google.gson.reflect.TypeToken;
import com.evrevo.paraalarm.model.RelateSccAccount;

import java.util.ArrayList;

class RelateAccountListToken extends TypeToken<ArrayList<RelateSccAccount>> {
    RelateAccountListToken(RelateAccountParser parser) {
        this.parser = parser;
    }
    final RelateAccountParser parser;
}
