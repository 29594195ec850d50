/*
 * Keeps alarm-type names in a JSON file at config/alarm_type.json inside the app's data directory.
 * copyDefaultConfig fills it from the bundled asset. fetchAndSaveTypes downloads a replacement on
 * an IO thread and hands it to SaveTypesSubscriber, which overwrites the file and gives the parsed
 * map to the app. loadTypes reads the file back through parseTypes, which turns the JSON list into
 * a map keyed by "category/type". The file path is the state they share, so loadTypes finds no
 * types until the seed copy or a download has written the file.
 */
package com.evrevo.paraalarm.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.service.ApiProvider;
import com.evrevo.paraalarm.model.AlarmTypes;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.schedulers.Schedulers;

public class AlarmTypeConfig {
  /**
   * Computed once when the class loads, so the application context must already be reachable at
   * that point.
   */
  public static String configPath = ParaAlarmApp.getContext().getApplicationInfo().dataDir
      + File.separator
      + "config"
      + File.separator
      + "alarm_type.json";

  public static void copyDefaultConfig() {
    String targetDirectory = ParaAlarmApp.getContext().getApplicationInfo().dataDir + File.separator
        + "config";
    // The directory has to exist before FileOutputStream can create the file inside it.
    ensureDirectory(targetDirectory);
    InputStream inputStream = null;
    FileOutputStream fos = null;
    try {
      inputStream = ParaAlarmApp.getInstance().getAssets().open("alarm_type.json");
      File file = new File(targetDirectory, "alarm_type.json");
      fos = new FileOutputStream(file);
      // first byte written directly, the rest copied
      fos.write(inputStream.read());
      IOUtils.copy(inputStream, fos);
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      IOUtils.closeQuietly(inputStream);
      IOUtils.closeQuietly(fos);
    }
  }

  public static void ensureDirectory(String pathString) {
    File file = new File(pathString);
    // An existing directory is left as is; mkdirs also creates any missing parent directories, and
    // its result is not checked.
    if (!file.exists()) {
      file.mkdirs();
    }
  }

  /**
   * On a missing, unreadable, empty or malformed file the map comes back empty rather than null.
   */
  public static Map<String, String> loadTypes() {
    Map<String, String> typeMap = new HashMap<>();
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(configPath);
      String text = IOUtils.toString(fis, Charset.forName("UTF-8"));
      Map<String, String> types = parseTypes(text);
      // Copying into the fresh map means an exception from reading or parsing leaves it empty
      // rather than partly filled.
      typeMap.putAll(types);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (JsonParseException e) {
      e.printStackTrace();
    } finally {
      IOUtils.closeQuietly(fis);
    }
    return typeMap;
  }

  /**
   * Returns at once. The downloaded text arrives on an IO thread at SaveTypesSubscriber, which
   * writes the file and replaces the app's type map, while a failed download is only logged there.
   */
  public static void fetchAndSaveTypes(String url) {
    ApiProvider.getFeedbackService()
        .fetchUrl(url)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(new SaveTypesSubscriber());
  }

  /**
   * Maps "category/type" to name, e.g. category 9, type 3 gives key "9/3". A later entry with the
   * same key replaces the earlier one. Empty text gives an empty map.
   */
  public static Map<String, String> parseTypes(String text) {
    HashMap<String, String> typeMap = new HashMap<>();
    Gson gson = new Gson();
    // Malformed JSON throws a JsonParseException subtype out of this method; loadTypes catches it
    // for its own call.
    List<AlarmTypes> typeList = gson.fromJson(text, new AlarmTypeListToken().getType());
    if (typeList == null) {
      return typeMap;
    }
    for (AlarmTypes types : typeList) {
      String key = types.category + "/" + types.type;
      typeMap.put(key, types.name);
    }
    return typeMap;
  }
}
