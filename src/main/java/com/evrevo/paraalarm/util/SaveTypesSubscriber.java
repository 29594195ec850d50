/*
 * Receives the downloaded alarm-type JSON, replaces the file at AlarmTypeConfig.configPath with
 * it, and gives the parsed map to the app. A failed download is only logged.
 */
package com.evrevo.paraalarm.util;

import com.evrevo.paraalarm.ParaAlarmApp;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import rx.Subscriber;

final class SaveTypesSubscriber extends Subscriber {
  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable e) {
    Logger.error(AlarmTypeConfig.class.getName(), "loadFromNet onError:" + e.toString());
  }

  @Override
  public void onNext(Object msg) {
    // Expects each item to be the downloaded text as a String.
    saveAndApply((String) msg);
  }

  public void saveAndApply(String msg) {
    File typeFile = new File(AlarmTypeConfig.configPath);
    typeFile.delete();
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(AlarmTypeConfig.configPath);
      IOUtils.write(msg, fos, Charset.forName("UTF-8"));
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      IOUtils.closeQuietly(fos);
    }
    // The parsed types are applied even if writing the file failed, so the types in memory can
    // differ from the file until the next successful write.
    ParaAlarmApp.getInstance().setAlarmTypes(AlarmTypeConfig.parseTypes(msg));
  }
}
