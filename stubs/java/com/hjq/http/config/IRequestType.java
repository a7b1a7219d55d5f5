// Stand-in for EasyHttp (com.hjq.http), which no registry serves; written from the calls in the tree.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

/** Lets a request class choose how its parameters are sent (form is the default). */
public interface IRequestType {
    BodyType getBodyType();
}
