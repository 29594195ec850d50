/*
 * Turns failed network calls into log entries and short toasts. handleThrowable is the entry point
 * for Rx errors: for an HTTP 500 it reads the error body and parses it as a JSON object whose
 * "code" picks the message, and it maps other exceptions to a message by their type. Each public
 * entry point checks the context first. When it is null or the application object, the work is
 * posted to the main looper as ShowErrorTask, NetworkErrorTask or LogErrorTask, and these use the
 * application context. Any other context is used at once. One shared instance comes from
 * ErrorHandlerHolder.
 */
package com.evrevo.paraalarm.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.R;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

public class ErrorHandler {
  /**
   * Package-private; the shared instance is built by ErrorHandlerHolder and reached through
   * getInstance.
   */
  ErrorHandler() {
  }

  private int getStringIdentifier(final Context context, final String name) {
    // Finds a string resource by its name at run time and returns 0 if no resource has that name.
    return context.getResources().getIdentifier(name, "string", context.getPackageName());
  }

  private void showServerError(final int code, final Context context) {
    Toast.makeText(context, context.getString(R.string.server_error_unkonwn, code), Toast.LENGTH_SHORT).show();
  }

  private void showUnknownServerError(Context context) {
    // Uses the fixed number 499 in the same message that showServerError fills with the real code.
    Toast.makeText(context, context.getString(R.string.server_error_unkonwn, 499), Toast.LENGTH_SHORT).show();
  }

  private void showServerErrorCode(Context context, int code) {
    // Code 404, for example, looks up the resource named "server_error_404", so every code sent
    // here needs a matching resource, because Toast.makeText throws Resources.NotFoundException
    // for id 0.
    String resErrorCode = "server_error_" + code;
    int msgResId = getStringIdentifier(context, resErrorCode);
    Toast.makeText(context, msgResId, Toast.LENGTH_SHORT).show();
  }

  final void showNetworkError(Exception e, Response<String> response, Context context) {
    // A null exception is a failure without one; the text then comes from response.message(), so
    // response must be non-null on this path, while handleThrowable always passes a non-null
    // exception with a null response.
    if (e == null) {
      Toast.makeText(
          context,
          context.getString(R.string.error_unknown_error, response.message()),
          Toast.LENGTH_SHORT
      )
          .show();
    } else if (e instanceof TimeoutException) {
      Toast.makeText(context, R.string.error_network_timeout, Toast.LENGTH_SHORT)
          .show();
    } else if (e instanceof NoRouteToHostException) {
      Toast.makeText(context, R.string.error_network_error, Toast.LENGTH_SHORT)
          .show();
    } else if (e instanceof UnknownHostException) {
      Toast.makeText(context, R.string.error_network_error, Toast.LENGTH_SHORT)
          .show();
    } else if (e instanceof SSLException) {
      Toast.makeText(context, R.string.error_network_no_ssl, Toast.LENGTH_SHORT)
          .show();
    } else if (e instanceof SocketTimeoutException) {
      Toast.makeText(context, R.string.error_socket_timeout, Toast.LENGTH_SHORT)
          .show();
    } else if (e instanceof HttpException || e instanceof ConnectException) {
      Toast.makeText(context, R.string.error_server_connect_error, Toast.LENGTH_SHORT)
          .show();
    } else {
      // Any other exception type shows its class name inside the unknown-error message.
      Toast.makeText(
          context,
          context.getString(R.string.error_network_unknown_error, e.getClass().getName()),
          Toast.LENGTH_SHORT
      )
          .show();
    }
  }

  final void logError(String errorMessage, Context context) {
    // Logs the raw message without a throwable, then shows the generic 499 message.
    Log.e(getClass().getName(), errorMessage, null);
    showUnknownServerError(context);
  }

  final void handleServerError(String errorMessage, Context context) {
    try {
      Log.d(
          getClass().getName(),
          String.format("Process server error msg: %s ,from %s ", errorMessage, context.getClass()
              .getName())
      );
      Gson gson = new Gson();
      // Expects a JSON object whose "code" value parses as an int. Malformed JSON, an empty body
      // and a missing or non-numeric code are caught below.
      Map<String, String> errorMap = gson.fromJson(errorMessage, new ErrorMapToken(this).getType());
      int errorCode = Integer.parseInt(errorMap.get("code"));
      switch (errorCode) {
        case 401:
          // 401 also calls the app's handleUnauthorized after showing its message.
          showServerErrorCode(context, errorCode);
          ParaAlarmApp.getInstance().handleUnauthorized();
          break;
        case 403:
        case 404:
        case 405:
        case 411:
        case 415:
        case 418:
        case 419:
        case 420:
        case 422:
        case 430:
        case 431:
        case 432:
        case 433:
        case 1011:
        case 1013:
          // Each code listed here is shown with its own server_error_<code> string resource.
          showServerErrorCode(context, errorCode);
          break;
        default:
          // Any other code is shown as a number inside the generic server-error message.
          showServerError(errorCode, context);
          break;
      }
    } catch (JsonSyntaxException | NumberFormatException | NullPointerException e) {
      Log.e(getClass().getName(), errorMessage, e);
      showUnknownServerError(context);
    }
  }

  public static ErrorHandler getInstance() {
    // The holder class pattern creates the instance lazily and thread-safely when it is first
    // used.
    return ErrorHandlerHolder.instance;
  }

  public void handleException(
      final Exception e, final Response<String> response,
      Context context
  ) {
    // With no usable UI context, the toast is posted so that it shows on the main thread with the
    // application context.
    if (context == null || context instanceof ParaAlarmApp) {
      new Handler(Looper.getMainLooper()).post(new NetworkErrorTask(this, e, response));
    } else {
      showNetworkError(e, response, context);
    }
  }

  public void logServerError(final String errorMessage, Context context) {
    if (context == null || context instanceof ParaAlarmApp) {
      new Handler(Looper.getMainLooper()).post(new LogErrorTask(this, errorMessage));
    } else {
      logError(errorMessage, context);
    }
  }

  public void handleThrowable(final Throwable throwable, Context context) {
    throwable.printStackTrace();
    if (throwable instanceof HttpException) {
      HttpException httpException = (HttpException) throwable;
      int code = httpException.code();
      // Only status 500 has its body read and handled by code; every other status takes the
      // generic network-error toast.
      if (code == 500) {
        try {
          String errorMessage = httpException.response()
              .errorBody()
              .string();
          getInstance().handleServerMessage(errorMessage, context);
        } catch (IOException e) {
          e.printStackTrace();
          // If reading the error body fails, the IOException is reported as a network error.
          handleException(e, null, context);
        }
      } else {
        handleException(httpException, null, context);
      }
    } else if (throwable instanceof Exception) {
      handleException((Exception) throwable, null, context);
    }
  }

  public void handleServerMessage(final String errorMessage, Context context) {
    if (context == null || context instanceof ParaAlarmApp) {
      new Handler(Looper.getMainLooper()).post(new ShowErrorTask(this, errorMessage));
    } else {
      handleServerError(errorMessage, context);
    }
  }
}
