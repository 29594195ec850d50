/*
 * Gives Gson the full List<AlarmTypes> type for reading the type list.
 */
package com.evrevo.paraalarm.util;

import com.google.gson.reflect.TypeToken;
import com.evrevo.paraalarm.model.AlarmTypes;

import java.util.List;

final class AlarmTypeListToken extends TypeToken<List<AlarmTypes>> {

}
