/*
 * Runtime-retained annotation whose members all carry defaults, so it can be applied bare; include
 * defaults to true and the two class members to fixed classes.
 */
package app.json;

import app.json.factory.ObjectFactory;

import com.transsion.json.transformer.DefaultTransformer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonProperty {

    String name() default "";
    boolean include() default true;

    Class transformer() default DefaultTransformer.class;
    Class objectFactory() default ObjectFactory.class;
}
