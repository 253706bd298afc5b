/*
 * Builder over R6 exposing an l5 config; withFlag and withOption return a ConfigBuilder, so calls
 * can be chained.
 */
package app.ads;

import i1.e_2;

public interface ConfigBuilder extends R6 {
    l5 getConfig();

  ConfigBuilder withFlag(e_2 flag);

  ConfigBuilder withOption(i1.d_2 option);
}
