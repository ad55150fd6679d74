// Stand-in for the maker's network protocol RequestParam (no registry serves it): base of a request's parameters.
package com.talrinor.network.protocol;

import java.io.Serializable;

public class RequestParam implements Serializable {
}
