package app.serial;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Маркерная аннотация, доступная во время выполнения.
@Retention(RetentionPolicy.RUNTIME)
public @interface MarkerAnnotation {}
