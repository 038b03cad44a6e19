/*
 * Stand-in for the library's ExternalApp: no external application is connected to this program.
 */
package org.colos.ejs.library.external;

public interface ExternalApp { }
