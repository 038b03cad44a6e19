/*
 * Stand-in for the library's ResourceLoader: keeps the search paths it is given, as this program
 * loads no resources.
 */
package org.opensourcephysics.tools;

import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<String>();

  public static void addSearchPath(String path) { searchPaths.add(path); }
}
