package crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

/**
 * EmptyKeySpec
 * <p>
 * 不包含任何参数的空算法参数规范。
 */
public final class EmptyKeySpec implements AlgorithmParameterSpec {
}
