/*
 * Declares the sync token contract: a per-user token is created, fetched, sent in a response
 * header and later checked against that request header.
 */
package com.garderen.ui.core.authorization;

import com.garderen.ui.service.Service;

public interface Synchronizer
{

  public static final String TOKEN_ATTRIBUTE_NAME = "com.garderen.ui.core.authorization.synchronizer.token";

  public static final String TOKEN_HEADER_NAME = "VUI-Sync-Token";

  /**
   * Configuration key; SystemSynchronizer reads it once, and when it is false, isValidToken
   * accepts every request.
   */
  public static final String GLOBAL_ENABLE_SYNC_TOKEN_FLAG = "core.enable.sync.token";


  public String getToken(Service service, boolean createIfValidUser);

  public String updateToken(Service service);

  public boolean isValidToken(Service service);

  public String createToken(Service service);
}
